/*
 * Checks the device for root by probing the file system and the installed packages against the
 * malware lists in the loaded business rules, and reports the first hit. performCheck queues a
 * request. onHandleIntent runs on the service's worker thread: it loads the UI configuration when
 * the rules look empty, calls check, and switches to the main thread only to show the dialog.
 * check runs its probes in a fixed order, and only the ones enabled when isThisDevice matches an
 * excluded model. compareVersions and number supply the version tests.
 */
package com.cisco.veop.client.root_detect;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.sf_sdk.dm.root_detect.BusinessRules;
import com.cisco.veop.sf_sdk.dm.root_detect.ExcludedModel;
import com.cisco.veop.sf_sdk.dm.root_detect.Malwares;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.config_parser.ClientUiConfiguration;
import com.cisco.veop.sf_ui.navigation.ScreenManager;
import com.cisco.veop.sf_ui.utils.NotificationManager;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks the device against the root-detection rules of the UI configuration
 * (ClientUiCommon.businessRules) off the main thread, and shows the rooted-device dialog on the
 * running MainActivity when a rule matches. Without a running MainActivity (at boot) a finding is
 * only logged.
 */
public class RootCheckIntentService extends IntentService {

    /**
     * Also passed to IntentService as its worker thread's name.
     */
    private static final String TAG = RootCheckIntentService.class.getSimpleName();

    public static final String EXTRA_SOURCE = "source";

    /**
     * The check names an excluded model's enforceRootedChecks lists; "commands" looks each command
     * up in the malwares' filepaths.
     */
    public static final String CHECK_FILES = "files";
    public static final String CHECK_DIRECTORIES = "directories";
    public static final String CHECK_COMMANDS = "commands";
    public static final String CHECK_APPLICATIONS = "applications";

    public RootCheckIntentService() {
        super(TAG);
    }

    /**
     * Starts a check; source says what asked for it ("boot_complete", "app_start"), extras go
     * with the request.
     */
    public static void performCheck(Context context, String source, Bundle extras) {
        Intent intent = new Intent(context, RootCheckIntentService.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Put after the extras, so a "source" key inside extras is overwritten by the source
        // argument.
        intent.putExtra(EXTRA_SOURCE, source);
        // IntentService queues each intent and handles them one at a time on its worker thread, so
        // two quick calls run two checks in turn.
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent gives a null source, which only shows up as "null" in the log lines.
        final String source = (intent != null) ? intent.getStringExtra(EXTRA_SOURCE) : null;
        // after boot the app has not run: its UI configuration, with the rules, is not loaded yet
        if (ClientUiCommon.businessRules.getMalwares().getApplications().isEmpty()) {
            ClientUiConfiguration.load(this);
        }
        final Finding finding = check(this, ClientUiCommon.businessRules);
        if (finding == null) {
            Logger.info(TAG, "root check (" + source + "): not rooted");
            return;
        }
        Logger.warn(TAG, "root check (" + source + "): " + finding.type + " " + finding.info);
        // The dialog must be built on the main thread; finding is final so the task can read it
        // there.
        AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                ScreenManager activity = ScreenManager.getSharedInstance();
                // At boot, or while the activity is closing, no dialog is shown and the warning
                // above is the only trace; NotificationManager must also exist before the message
                // handler is called.
                if (activity instanceof MainActivity && !activity.isFinishing()
                        && NotificationManager.getInstance() != null) {
                    RootedDeviceMessageHandler.displayMessage(activity, finding.type, finding.info);
                }
            }
        });
    }

    /**
     * What a check found: its kind and the file, directory, command or package that shows it.
     */
    static final class Finding {
        final RootedDeviceMessageHandler.RootedType type;
        final String info;

        Finding(RootedDeviceMessageHandler.RootedType type, String info) {
            this.type = type;
            this.info = info;
        }
    }

    /**
     * Runs the rules' checks over what the device reports; null when none matches. A device whose
     * model and OS version an excluded model names runs only that model's enforced checks.
     */
    static Finding check(Context context, BusinessRules rules) {
        // Null means no excluded model matched and every check runs; a set, even an empty one,
        // limits the checks to the names it holds.
        Set<String> checks = null;
        for (ExcludedModel excluded : rules.getExcludedModels()) {
            if (isThisDevice(excluded)) {
                checks = new HashSet<String>();
                if (excluded.getEnforceRootedChecks() != null) {
                    checks.addAll(excluded.getEnforceRootedChecks());
                }
                // The first matching excluded model wins and later entries are not looked at. One
                // whose enforceRootedChecks is null leaves an empty set, so every check is skipped
                // and check returns null.
                break;
            }
        }
        Malwares malwares = rules.getMalwares();
        if (malwares == null) {
            return null;
        }
        // Checks run in the order files, directories, commands, applications, and the first hit
        // returns; with checks {"applications"} only the package scan runs.
        if (checks == null || checks.contains(CHECK_FILES)) {
            for (String path : nonNull(malwares.getFiles())) {
                if (new File(path).isFile()) {
                    return new Finding(RootedDeviceMessageHandler.RootedType.Rooted, path);
                }
            }
        }
        if (checks == null || checks.contains(CHECK_DIRECTORIES)) {
            for (String path : nonNull(malwares.getDirectories())) {
                if (new File(path).isDirectory()) {
                    return new Finding(RootedDeviceMessageHandler.RootedType.Rooted, path);
                }
            }
        }
        // Every command is tried in every filepath with exists(), so a file or a directory of that
        // name counts. Two commands and three filepaths make up to six probes, and the joined path
        // is what gets reported.
        if (checks == null || checks.contains(CHECK_COMMANDS)) {
            for (String command : nonNull(malwares.getCommands())) {
                for (String dir : nonNull(malwares.getFilepaths())) {
                    File file = new File(dir, command);
                    if (file.exists()) {
                        return new Finding(RootedDeviceMessageHandler.RootedType.Rooted, file.getPath());
                    }
                }
            }
        }
        if (checks == null || checks.contains(CHECK_APPLICATIONS)) {
            // The installed list is read once into a set, so each malware name costs one set
            // lookup.
            Set<String> installed = new HashSet<String>();
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                installed.add(info.packageName);
            }
            for (String packageName : nonNull(malwares.getApplications())) {
                if (installed.contains(packageName)) {
                    // Package hits report RootAppFound; the other checks report Rooted.
                    return new Finding(RootedDeviceMessageHandler.RootedType.RootAppFound, packageName);
                }
            }
        }
        return null;
    }

    /**
     * The model matches Build.MODEL and the OS version (Build.VERSION.RELEASE) is the one given or
     * within the range; a model with neither names every version.
     */
    private static boolean isThisDevice(ExcludedModel excluded) {
        // A null model never matches; otherwise it must equal Build.MODEL, ignoring case.
        if (excluded.getModel() == null || !excluded.getModel().equalsIgnoreCase(Build.MODEL)) {
            return false;
        }
        String release = Build.VERSION.RELEASE;
        if (excluded.getVersion() == null && excluded.getVersionRange() == null) {
            return true;
        }
        // A version and a range may both be given; the exact version is tried first, and either
        // one matching is enough.
        if (excluded.getVersion() != null && compareVersions(release, excluded.getVersion()) == 0) {
            return true;
        }
        if (excluded.getVersionRange() != null) {
            String min = excluded.getVersionRange().getMin();
            String max = excluded.getVersionRange().getMax();
            // Both ends are inclusive and a null end is open. With min "8" and max "10", release
            // "9.0" compares 1 against "8" and -1 against "10", so it matches. "10.1" compares 1
            // against "10" at its second part, so it does not match.
            return (min == null || compareVersions(release, min) >= 0)
                    && (max == null || compareVersions(release, max) <= 0);
        }
        return false;
    }

    /**
     * Compares dotted versions part by part as numbers, a missing part counting 0 ("9" = "9.0").
     */
    static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        // Runs to the longer length, with number() giving 0 past the end. "8.1" against "8.1.0"
        // compares 8=8, 1=1, 0=0 and returns 0. "10" against "9" returns a positive value, since
        // the parts are compared as numbers and not as text.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int diff = Integer.compare(number(pa, i), number(pb, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        // Keeps only the leading digits of a part: "0-beta" becomes "0", and a part starting with
        // a non-digit, such as "rc1", becomes empty and counts as 0.
        String digits = parts[i].replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * Lets the loops treat a list missing from the rules as an empty one.
     */
    private static List<String> nonNull(List<String> list) {
        return (list != null) ? list : Collections.<String>emptyList();
    }
}
