package com.example.videodownloader.tik;

import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Shared storage as a device has it: a public directory is {@code new File(<storage>, type)}, even
 * for a type that starts with "/", here under the run's own temporary folder.
 */
@Implements(Environment.class)
public class DeviceEnvironmentShadow extends ShadowEnvironment {

    @Implementation
    protected static File getExternalStoragePublicDirectory(String type) {
        // A child that starts with "/" still resolves under the parent here, as File(parent,
        // child) joins the two. The storage folder is created on first use in the run's temporary
        // folder.
        return new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("storage").toFile(), type);
    }
}
