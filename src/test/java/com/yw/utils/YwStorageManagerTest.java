/*
 * Checks how YwStorageManager finds the SD card and USB drive paths. It first looks at VolumeInfo
 * entries, told apart by their DiskInfo flags. With none of those, it uses StorageVolume entries,
 * told apart by description and removability. ShadowVolumeStorageManager supplies the VolumeInfo
 * list.
 */
package com.yw.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.UserHandle;
import android.os.storage.DiskInfo;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;

import com.yw.utils.stubs.ShadowVolumeStorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class YwStorageManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StorageManager storageManager = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);

    private void addVolume(String path, DiskInfo disk) {
        // The same string serves as both the volume id and its path.
        VolumeInfo volume = new VolumeInfo(path, VolumeInfo.TYPE_PUBLIC, disk, null);
        volume.path = path;
        ((ShadowVolumeStorageManager) Shadow.extract(storageManager)).addVolume(volume);
    }

    @Test
    public void volumeSearchFindsSdAndUsbAndSkipsVolumesWithoutDisk() {
        // Added first, so the search meets a volume with no disk before the others and must skip
        // it without failing.
        addVolume("/storage/emulated", null);
        addVolume("/storage/usb0", new DiskInfo("usb", DiskInfo.FLAG_USB));
        addVolume("/storage/sd0", new DiskInfo("sd", DiskInfo.FLAG_SD));
        assertEquals("/storage/sd0", YwStorageManager.getExternalStorage(app));
        assertEquals("/storage/usb0", YwStorageManager.getUSBStorage(app));
    }

    @Test
    public void fallbackSearchTellsVolumesByDescription() {
        shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("sd", new File("/storage/sd1"),
                "SD卡", UserHandle.SYSTEM, "mounted").setIsRemovable(true).build());
        shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("usb", new File("/storage/usb1"),
                "U盘", UserHandle.SYSTEM, "mounted").setIsRemovable(true).build());
        // A removable volume described as DVR SD must not be taken for the SD card, even though
        // its description mentions SD.
        shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("dvr", new File("/storage/dvr"),
                "DVR SD", UserHandle.SYSTEM, "mounted").setIsRemovable(true).build());
        // The non-removable volume must be passed over.
        shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("inner", new File("/storage/inner"),
                "内部存储", UserHandle.SYSTEM, "mounted").setIsRemovable(false).build());
        assertEquals("/storage/sd1", YwStorageManager.getExternalStorage(app));
        assertEquals("/storage/usb1", YwStorageManager.getUSBStorage(app));
    }

    @Test
    public void nothingFoundGivesEmptyAndDvrCardFollowsTheBlockDevice() {
        // With no volumes at all, the lookup gives an empty string rather than null.
        assertEquals("", YwStorageManager.getUSBStorage(app));
        // The DVR card check follows whether the file at DVRCARD_PATH exists, so the assertion
        // holds on any machine.
        assertEquals(new File(YwStorageManager.DVRCARD_PATH).exists(), YwStorageManager.DVRCardExist());
    }
}
