/*
 * Holds four numeric header values for one archive entry and renders them as text. Each value is
 * boxed, passed to Validator.check, then put into a ZipEntryMap's entries map under a fixed
 * snake_case key.
 */
package app.archive;

import java.util.AbstractMap;
import util.Validator;
import util.ZipEntryMap;

public final class ZipEntryHeaderInfo {
    public long dosTime;
    public int cehVersionMadeBy;
    public int lfhVersionMadeBy;
    public int versionExtract;

    @Override
    public final String toString() {
        ZipEntryMap jsonBuilder = new ZipEntryMap();
        Long dosTimeValue = this.dosTime;
        Validator.check(dosTimeValue);
        AbstractMap map = jsonBuilder.entries;
        map.put("dos_time", dosTimeValue);
        Integer cehVersionValue = this.cehVersionMadeBy;
        Validator.check(cehVersionValue);
        map.put("ceh_version_made_by", cehVersionValue);
        Integer lfhVersionValue = this.lfhVersionMadeBy;
        Validator.check(lfhVersionValue);
        map.put("lfh_version_made_by", lfhVersionValue);
        Integer versionExtractValue = this.versionExtract;
        Validator.check(versionExtractValue);
        map.put("version_extract", versionExtractValue);
        // The text comes from ZipEntryMap.toString, so key order and format depend on that class
        // and its entries map.
        return jsonBuilder.toString();
    }
}
