package com.yw.utils.stubs;

import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStorageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the car unit's hidden StorageManager.getVolumes(), which fails under Robolectric.
 * It serves the VolumeInfo objects, with their DiskInfo, that a test adds.
 */
@Implements(StorageManager.class)
public class ShadowVolumeStorageManager extends ShadowStorageManager {
    private final List<VolumeInfo> volumes = new ArrayList<>();

    @Implementation
    protected List<VolumeInfo> getVolumes() {
        return volumes;
    }

    public void addVolume(VolumeInfo volume) {
        volumes.add(volume);
    }
}
