/*
 * Prepares Android resources, generated R sources and a Robolectric test config so that plain
 * javac and tests can use them. main runs the steps in a fixed order, and each step reads what the
 * one before it wrote under target/android: unpack the AARs, rewrite the library XML, build the
 * extension framework APK, run aapt package, then derive the R sources and the properties file.
 * main sets the static paths base, target and android once, at its start, and every helper
 * resolves its paths from them. Outputs go through writeIfChanged, so a file whose content is
 * unchanged keeps its modification time.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build, run by exec-maven-plugin before compiling:
 * unpacks the AARs that copy-dependencies put under target/aars (classes into target/classes,
 * test-only ones into target/test-classes, res/ into target/android/lib-res), rewrites the
 * libraries' resources for Debian's aapt v1, builds a small framework-ext.apk with the public
 * framework resources newer than framework-res.apk's API 29, runs aapt to make resources.ap_
 * and me.galriZo.R, gives each library package an R whose classes extend the app's, and writes
 * Robolectric's test_config.properties.
 *
 * Usage: java build/Prepare.java <basedir> <build folder> <android-all.jar>
 */
public class Prepare {
    /**
     * Package of the app's own R. The code reads R.java from this package's path under r-raw after
     * aapt runs, so the manifest passed with -M must declare this same package. It is also the one
     * library package that gets no extending R.
     */
    static final String APP = "me.galriZo";
    /**
     * Absolute path of the system framework resource APK. aapt dump reads its existing ids, and it
     * is passed as the second -I, after framework-ext.apk.
     */
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * main assigns these from the command-line arguments before calling any helper. Every helper
     * resolves its paths from them, so no helper can run before main has set them.
     */
    static Path base, target, android;

    public static void main(String[] args) throws Exception {
        // The first two arguments are made absolute, so the paths handed to aapt and written into
        // test_config.properties do not depend on the working directory. A missing argument ends
        // in ArrayIndexOutOfBoundsException.
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        android = target.resolve("android");
        Path androidAll = Paths.get(args[2]);
        // lib-res is rebuilt from scratch on every run, so resources of an AAR dropped from the
        // dependencies are not packaged again. fwext and framework-ext.apk are not touched here.
        deleteTree(android.resolve("lib-res"));
        Files.createDirectories(android);
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));

        // The sorted listing sets the order of resDirs, and so the order of the -S folders aapt
        // sees, the same on every run.
        List<Path> mainAars = list(target.resolve("aars/main"), ".aar");
        // Holds the file names of the main AARs. An AAR present in both folders is unpacked once,
        // into classes, so test-classes only receives test-only libraries.
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<String> resDirs = new ArrayList<>();
        Set<String> libPackages = new TreeSet<>();
        for (Path aar : mainAars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // Each AAR's resources go to their own folder named after the file without .aar, e.g.
            // foo-1.2.aar into lib-res/foo-1.2. Two libraries with the same resource path
            // therefore do not overwrite each other.
            String pkg = unpackAar(aar, classes, android.resolve("lib-res").resolve(name));
            // A library whose manifest has no package attribute, or whose package equals APP, gets
            // no generated R. The TreeSet drops duplicate packages and keeps them sorted.
            if (pkg != null && !pkg.equals(APP)) libPackages.add(pkg);
            Path res = android.resolve("lib-res").resolve(name);
            // Only AARs that had files under res/ become -S folders, because unpackAar creates
            // directories only for files it writes.
            if (Files.isDirectory(res)) resDirs.add(res.toString());
        }
        for (Path aar : list(target.resolve("aars/test"), ".aar")) {
            // Passing null for res makes unpackAar skip resources, so test-only libraries add
            // classes only, and their returned package is ignored.
            if (!mainNames.contains(aar.getFileName().toString())) unpackAar(aar, testClasses, null);
        }
        // Must run after every main AAR is unpacked, because a macro or percentage dimen declared
        // in one library can be referenced from another.
        fixLibraryResources(android.resolve("lib-res"));

        // Built before aapt package because it is the first -I. An existing copy is reused.
        Path ext = frameworkExt(androidAll);
        Path gen = Files.createDirectories(target.resolve("generated-sources/r"));
        Path rawGen = android.resolve("r-raw");
        // r-raw is cleared so that a stale R.java from an earlier run cannot be read if aapt
        // writes nothing.
        deleteTree(rawGen);
        Files.createDirectories(rawGen);
        // -m with -J writes R.java under rawGen, and -f overwrites resources.ap_.
        // --auto-add-overlay lets the library folders add resources the app does not declare.
        // framework-ext.apk comes before framework-res.apk, the order its padding is built for.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", ext.toString(), "-I", FRAMEWORK_RES, "-J", rawGen.toString(),
                "-F", android.resolve("resources.ap_").toString()));
        Path appRes = base.resolve("src/main/res");
        // When present, the app's own res folder is the first -S, ahead of every library folder.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // With check set, a non-zero aapt exit prints the filtered output and throws
        // IllegalStateException, so no R source or config is written after a failed packaging.
        run(cmd, true);

        Path rJava = rawGen.resolve(APP.replace('.', '/')).resolve("R.java");
        // Dropping final from the nested classes lets the library R classes below extend them. The
        // plain text replacement depends on aapt writing exactly this modifier order.
        String r = Files.readString(rJava).replace("public static final class", "public static class");
        // The edited copy, not aapt's raw output, is what goes to generated-sources/r.
        writeIfChanged(gen.resolve(APP.replace('.', '/')).resolve("R.java"), r);
        List<String> nested = new ArrayList<>();
        // Collects the nested class names, such as attr, id or string, in file order. The pattern
        // only matches because the previous step already removed final.
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) nested.add(m.group(1));
        // Each library package gets an R whose nested classes are empty subclasses of APP's. A
        // field reference such as foo.R.string.x then resolves, through the superclass, to
        // APP.R.string.x, so every library sees the single id aapt assigned to the merged
        // resource.
        for (String pkg : libPackages) {
            StringBuilder sb = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
            for (String n : nested) {
                sb.append("    public static class ").append(n).append(" extends ").append(APP).append(".R.")
                        .append(n).append(" {}\n");
            }
            sb.append("}\n");
            writeIfChanged(gen.resolve(pkg.replace('.', '/')).resolve("R.java"), sb.toString());
        }

        // The file is placed at com/android/tools/test_config.properties on the test classpath,
        // where Robolectric looks it up.
        Path config = Files.createDirectories(testClasses.resolve("com/android/tools")).resolve("test_config.properties");
        // Values are absolute paths, so the file only holds for this checkout. The res and assets
        // paths are written even when those folders do not exist.
        writeIfChanged(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_resources=" + appRes + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP + "\n");
    }

    /** Unpacks classes.jar and libs/*.jar into classes, res/ into res; returns the AAR's package. */
    static String unpackAar(Path aar, Path classes, Path res) throws IOException {
        // Stays null when the AAR has no AndroidManifest.xml or its manifest has no package
        // attribute.
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                // classes.jar and any jar under libs/ are merged into the same classes tree. A
                // later jar, in the zip's entry order, overwrites a class file with the same path.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unpackJar(in, classes); }
                } else if (res != null && n.startsWith("res/") && !e.isDirectory()) {
                    // substring(4) strips the leading res/, so res/values/values.xml lands at
                    // <res>/values/values.xml. REPLACE_EXISTING lets a run write over the same
                    // folder again.
                    Path out = res.resolve(n.substring(4));
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                } else if (n.equals("AndroidManifest.xml")) {
                    // The first package="…" found in the manifest text is taken as the library's
                    // package.
                    String xml = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(xml);
                    if (m.find()) pkg = m.group(1);
                }
            }
        }
        return pkg;
    }

    static void unpackJar(InputStream jar, Path classes) throws IOException {
        // The ZipInputStream is left open because closing it would also close the caller's entry
        // stream, which the caller's try-with-resources owns.
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            // Signature files, manifests and other META-INF entries are dropped so the merged tree
            // holds none of them. .kotlin_module files and META-INF/services are kept because
            // Kotlin reflection and ServiceLoader read them from the classpath.
            if (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module") && !n.startsWith("META-INF/services/")) continue;
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            // Files.copy reads only the current entry, because ZipInputStream ends each entry's
            // data at its boundary.
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Rewrites what aapt v1 cannot read in the libraries' res/ folders. */
    static void fixLibraryResources(Path libRes) throws IOException {
        // No AAR contributed resources, so there is nothing to rewrite.
        if (!Files.isDirectory(libRes)) return;
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(libRes)) {
            // The XML list is built once and walked three times: to collect macros, to collect
            // percentage dimens, then to rewrite. Both tables must be complete before any file is
            // rewritten, because a reference can sit in another file or library.
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Maps a macro name to its trimmed body. A name defined twice keeps the body from the file
        // read last, in walk order.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
        for (Path p : xmls) {
            // Only values folders, e.g. values or values-v21, are searched for definitions.
            if (!p.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        // aapt v1 reads no percentage dimens: they become fractions, and so do their references.
        Set<String> fractions = new HashSet<>();
        // Matches only a bare number followed by %, such as 50% or 12.5%. A dimen with spaces or a
        // unit is left as it is.
        Pattern percent = Pattern.compile("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>");
        for (Path p : xmls) {
            if (!p.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = percent.matcher(Files.readString(p));
            while (m.find()) fractions.add(m.group(1));
        }
        Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path p : xmls) {
            String dir = p.getParent().getFileName().toString();
            String xml = Files.readString(p), orig = xml;
            // Up to five passes expand macros that refer to other macros. For example, if macro
            // a's body is @macro/b, the first pass yields @macro/b and the second yields b's
            // value. An unknown name stays as written, and the loop stops early once no @macro/
            // remains.
            for (int i = 0; i < 5 && xml.contains("@macro/"); i++) {
                xml = macroRef.matcher(xml).replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group())));
            }
            // Only references directly followed by <, that is, an element's text, are renamed. For
            // example, <item>@dimen/w</item> becomes @fraction/w, while references inside
            // attributes end in a quote and stay as they are.
            for (String f : fractions) xml = xml.replace("@dimen/" + f + "<", "@fraction/" + f + "<");
            // values folders get the declaration rewrites; all other folders get only the
            // reference rewrites above.
            if (dir.startsWith("values")) {
                // Macro definitions are removed only after every use of them has been expanded.
                xml = macro.matcher(xml).replaceAll("");
                // Both the self-closing and the empty-element form of <id> become item
                // declarations of type id.
                xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // This is the same pattern the collection pass used, so every dimen counted as a
                // fraction is redeclared as one. For example, <dimen name="w">50%</dimen> becomes
                // <item name="w" type="fraction">50%</item>.
                xml = percent.matcher(xml).replaceAll("<item name=\"$1\" type=\"fraction\">$2</item>");
                xml = fixStyleables(xml);
            } else if (dir.startsWith("layout")) {
                // With @+id/, aapt creates the id when no declaration of it exists in its inputs.
                xml = xml.replace("\"@id/", "\"@+id/");
            }
            // A file is written only when a rewrite changed it.
            if (!xml.equals(orig)) Files.writeString(p, xml);
        }
    }

    /**
     * Works on each declare-styleable block in turn. It keeps the first attr of each name and
     * blanks later ones, and removes format from attrs named android:…, which refer to framework
     * attributes rather than define them. Text outside the blocks and between attrs is copied
     * unchanged.
     */
    static String fixStyleables(String xml) {
        Matcher m = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL).matcher(xml);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String body = m.group(2);
            Set<String> seen = new HashSet<>();
            // An attr is either self-closing or runs to the first </attr> that follows, matched
            // non-greedily, so its enum or flag children stay with it.
            Matcher a = Pattern.compile("<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL).matcher(body);
            StringBuilder b = new StringBuilder();
            while (a.find()) {
                String attr = a.group();
                // seen.add returns false for a repeated name. For example, <attr name="a"/>
                // appearing twice keeps only the first.
                if (!seen.add(a.group(1))) attr = "";
                else if (a.group(1).startsWith("android:")) attr = attr.replaceFirst("\\s+format=\"[^\"]*\"", "");
                a.appendReplacement(b, Matcher.quoteReplacement(attr));
            }
            a.appendTail(b);
            // quoteReplacement keeps any $ or \ in the rebuilt block as literal text.
            m.appendReplacement(out, Matcher.quoteReplacement(m.group(1) + b + m.group(3)));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * Builds package android with the public resources of android-all's android.R that
     * framework-res.apk (API 29) lacks, under their real ids, padded per type to at least
     * framework-res's entry count so that aapt keeps them when it is given first.
     */
    static Path frameworkExt(Path androidAll) throws Exception {
        Path dir = android.resolve("fwext");
        Path apk = android.resolve("framework-ext.apk");
        // An existing framework-ext.apk is returned without looking at androidAll, so it must be
        // deleted before a new one can be built.
        if (Files.exists(apk)) return apk;
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Map<String, Integer> counts = new HashMap<>();
        Set<String> known = new HashSet<>();
        Map<String, Set<Integer>> taken = new HashMap<>();
        // check is false, so the dump output is parsed whatever aapt's exit code. Each spec line
        // yields the type, the entry index and the name; for an id 0x0101abcd on attr/foo, the
        // type is attr and the entry is 0xabcd.
        for (String line : run(List.of("aapt", "dump", "resources", FRAMEWORK_RES), false).split("\n")) {
            Matcher m = Pattern.compile("spec resource 0x01(..)(....) android:([^/]+)/([^:]+):").matcher(line);
            if (m.find()) {
                // known collects type/name pairs, and taken collects used entry indexes per type.
                // counts keeps the highest index plus one per type, so a last attr at 0x0500 gives
                // 0x0501.
                known.add(m.group(3) + "/" + m.group(4));
                taken.computeIfAbsent(m.group(3), k -> new HashSet<>()).add(Integer.parseInt(m.group(2), 16));
                counts.merge(m.group(3), Integer.parseInt(m.group(2), 16) + 1, Math::max);
            }
        }
        // Only types that define() can write as inline XML values are considered.
        Set<String> simple = Set.of("attr", "id", "style", "string", "dimen", "color", "drawable", "integer", "bool", "fraction");
        StringBuilder pub = new StringBuilder("<resources>\n"), val = new StringBuilder("<resources>\n");
        // A null parent keeps the running JVM's classpath out of the lookup, so the android.R
        // classes come only from androidAll.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : simple) {
                Class<?> c;
                // A type that androidAll lacks is skipped.
                try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
                Map<Integer, Integer> typeIds = new HashMap<>();
                for (java.lang.reflect.Field f : c.getFields()) {
                    // (id >> 16) & 0xff takes the type byte out of an id laid out as 0xPPTTEEEE,
                    // and the map counts how many fields carry each type byte.
                    if (f.getType() == int.class) typeIds.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
                }
                if (typeIds.isEmpty()) continue;
                // A few flagged resources carry another type id; only the type's own ids are kept.
                int typeId = Collections.max(typeIds.entrySet(), Map.Entry.comparingByValue()).getKey();
                int max = -1;
                // framework-res's own entries, private ones included, are never padded over.
                Set<Integer> used = new HashSet<>(taken.getOrDefault(type, Set.of()));
                boolean any = false;
                for (java.lang.reflect.Field f : c.getFields()) {
                    if (f.getType() != int.class) continue;
                    // Every android.R entry of the type is added to used, and max records its
                    // highest index, so the pad never lands on an id android.R already uses.
                    int id = f.getInt(null);
                    if (((id >> 16) & 0xff) != typeId) continue;
                    used.add(id & 0xffff);
                    max = Math.max(max, id & 0xffff);
                    String name = f.getName();
                    // android.R.style field names use underscores where the resource names have
                    // dots, so Theme_Material becomes Theme.Material. The unchanged field name is
                    // also tried against known.
                    if (type.equals("style")) name = name.replace('_', '.');
                    // Entries already in framework-res are skipped, so framework-ext holds only
                    // resources framework-res lacks.
                    if (known.contains(type + "/" + name) || known.contains(type + "/" + f.getName())) continue;
                    any = true;
                    // public.xml pins each added resource to its android.R id, so ids from
                    // androidAll match the ids in framework-ext.apk.
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
                    val.append(define(type, name));
                }
                // A type that adds nothing needs no pad either.
                if (!any) continue;
                // One entry past framework-res's last makes this type at least as long as its.
                int pad = counts.getOrDefault(type, 0);
                while (used.contains(pad)) pad++;
                // The pad starts at framework-res's count and moves to the first free index; for
                // example, a count of 0x0501 with 0x0501 taken gives 0x0502. It is added only when
                // it lies past every android.R entry, because otherwise an entry at max already
                // makes the type at least that long.
                if (pad > max) {
                    String name = "ext_pad_" + type;
                    // The pad's id is assembled from 0x01, the type byte and the pad index.
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x01%02x%04x\"/>\n", type, name, typeId, pad));
                    val.append(define(type, name));
                }
            }
        }
        // public.xml pins the ids and values.xml defines the same names; aapt needs both for each
        // public entry.
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        Files.writeString(dir.resolve("res/values/values.xml"), val + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // -x makes aapt give this package the framework's package id 0x01 instead of 0x7f, which
        // matches the ids pinned in public.xml.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), true);
        return apk;
    }

    /**
     * Returns a placeholder definition of the right kind for each type. attr is declared with
     * every simple format, so any use of it type-checks, and any type not listed here falls
     * through to an id item.
     */
    static String define(String type, String name) {
        switch (type) {
            case "attr": return "  <attr name=\"" + name + "\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n";
            // The empty parent stops aapt from deriving a parent from the dotted name; otherwise
            // Theme.Material.Light would look for Theme.Material.
            case "style": return "  <style name=\"" + name + "\" parent=\"\"/>\n";
            case "string": return "  <string name=\"" + name + "\">" + name + "</string>\n";
            case "dimen": return "  <dimen name=\"" + name + "\">0dp</dimen>\n";
            case "color": return "  <color name=\"" + name + "\">#ff000000</color>\n";
            case "drawable": return "  <drawable name=\"" + name + "\">#00000000</drawable>\n";
            case "integer": return "  <integer name=\"" + name + "\">0</integer>\n";
            case "bool": return "  <bool name=\"" + name + "\">false</bool>\n";
            case "fraction": return "  <item type=\"fraction\" name=\"" + name + "\">0%</item>\n";
            default: return "  <item type=\"id\" name=\"" + name + "\"/>\n";
        }
    }

    /**
     * Runs cmd with stderr merged into stdout and returns all of the output. The output is read to
     * the end before waitFor, so a process that writes a lot cannot stall on a full pipe. With
     * check set, a non-zero exit prints the output minus aapt's entry index and entryCount lines
     * and throws with the first two words of the command, e.g. failed (1): aapt package.
     */
    static String run(List<String> cmd, boolean check) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (check && rc != 0) {
            System.err.println(out.lines().filter(l -> !l.contains("entry index") && !l.contains("entryCount"))
                    .collect(Collectors.joining("\n")));
            throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, 2)));
        }
        return out;
    }

    /**
     * Returns the files in dir whose names end in suffix, sorted by path. A missing folder yields
     * an empty list rather than an error.
     */
    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Skips the write when the file already holds exactly this content, so its modification time
     * stays as it was. Parent folders are created as needed.
     */
    static void writeIfChanged(Path p, String content) throws IOException {
        if (Files.exists(p) && Files.readString(p).equals(content)) return;
        Files.createDirectories(p.getParent());
        Files.writeString(p, content);
    }

    /**
     * Deletes p and everything under it. Reverse path order reaches children before their parents,
     * so each folder is already empty when it is deleted. A missing path does nothing.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
