// Stand-in for the multidex support library's installer (there are no secondary dex files to load on
// this JVM): it decides from the VM version and records the APKs it was asked to install.
package dexing;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DexInstaller {
    public static final HashSet<File> installedApks = new HashSet<>();
    /** ART (VM version 2.1 and up) loads every dex file itself. */
    public static final boolean vmSupportsMultidex;

    static {
        Matcher m = Pattern.compile("(\\d+)(?:\\.(\\d+))?").matcher(String.valueOf(System.getProperty("java.vm.version")));
        int major = m.lookingAt() ? Integer.parseInt(m.group(1)) : 0;
        int minor = major > 0 && m.group(2) != null ? Integer.parseInt(m.group(2)) : 0;
        vmSupportsMultidex = major > 2 || major == 2 && minor >= 1;
    }

    public static void install(Context context, File sourceApk, File dataDir) {
        if (installedApks.add(sourceApk)) {
            Log.i("MultiDex", "No secondary dex files to load from " + sourceApk + " into " + dataDir);
        }
    }
}
