package app.editor;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.content.res.Configuration;
import android.text.TextPaint;

import io.github.rosemoe.sora.widget.CodeEditor;

/**
 * Static wrappers for single platform calls; each one passes its arguments through unchanged.
 */
public abstract class ResultBox {

    public static NotificationChannel backupChannel() {
        // The id and the name are both "Backup", and the importance is 3.
        return new NotificationChannel("Backup","Backup",3);
    }

    public static void setBatteryNotLow(JobInfo.Builder b,boolean process) {
        b.setRequiresBatteryNotLow(process);
    }

    public static void setFontVariation(TextPaint tp,String string) {
        tp.setFontVariationSettings(string);
    }

    public static void setColorMode(Configuration configuration,int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void setStorageNotLow(JobInfo.Builder b,boolean process) {
        b.setRequiresStorageNotLow(process);
    }

    /**
     * Turns off the default focus highlight on the editor view.
     */
    public static void disableFocusHighlight(CodeEditor codeEditor) {
        codeEditor.setDefaultFocusHighlightEnabled(false);
    }
}
