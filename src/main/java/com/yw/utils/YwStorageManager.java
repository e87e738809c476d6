/*
 * Finds the mount path of a removable SD card or USB drive. The first lookup walks the volume list
 * through reflection on StorageManager, VolumeInfo and DiskInfo and reads each disk's SD or USB
 * flag. If that returns null or empty, the public getters fall back to getStoragePath2, which
 * matches removable StorageVolume descriptions on Android 7.0 and later. DVRCardExist separately
 * checks whether a fixed block device node is present.
 */
package com.yw.utils;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

public class YwStorageManager {
    public static final String TAG =  YwStorageManager.class.getSimpleName();
    /**
     * The block device node whose presence DVRCardExist tests; finding it says nothing about
     * whether the card is mounted.
     */
    public static final String DVRCARD_PATH = "/dev/block/mmcblk1";

    enum Type {
        EXTERNAL_STORAGE,//SD卡
        USB_STORAGE//USB
    }


    /**
     * Returns the path of the first volume whose disk matches the type. It returns null when
     * nothing matches or when any reflective lookup or call throws, because a failure on one
     * volume aborts the whole scan.
     */
    private static String getStoragePath(Context context, Type type) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Method getVolumes = storageManager.getClass().getMethod("getVolumes");
            Class<?> volumeInfoClass = Class.forName("android.os.storage.VolumeInfo");
            Method getDiskMethod = volumeInfoClass.getMethod("getDisk");
            Class<?> diskInfoClass = Class.forName("android.os.storage.DiskInfo");
            Method isSdMethod = diskInfoClass.getMethod("isSd");
            Method isUsbMethod = diskInfoClass.getMethod("isUsb");
            Method getPathMethod = volumeInfoClass.getMethod("getPath");
            List volumesList = (List) getVolumes.invoke(storageManager);
            for (int i = 0; i < volumesList.size(); i++) {
                Object volumeInfoObj = volumesList.get(i);
                File file = (File) getPathMethod.invoke(volumeInfoObj);
                // A volume without a path, such as an unmounted one, is skipped.
                if (file == null) {
                    CLog.e(TAG , "file is null");
                    continue;
                }
                String path = file.getAbsolutePath();
                CLog.d(TAG ,"path=" + path);
                Object diskInfoObj = getDiskMethod.invoke(volumeInfoObj);
                // A volume with no DiskInfo cannot be classed as SD or USB, so it is skipped.
                if (diskInfoObj == null) {
                    continue;
                }
                boolean isSd = (boolean) isSdMethod.invoke(diskInfoObj);
                boolean isUsb = (boolean) isUsbMethod.invoke(diskInfoObj);
                // The SD flag is tested first, so a disk that reports both flags counts only as
                // SD.
                if (isSd) {
                    CLog.d(TAG ,"EXTERNAL_STORAGE_DIRECTORY =" + path);
                    if (type == Type.EXTERNAL_STORAGE) {
                        return path;
                    }
                } else if (isUsb) {
                    CLog.d(TAG ,"USB_STORAGE_DIRECTORY =" + path);
                    if (type == Type.USB_STORAGE) {
                        return path;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Falls back when the first lookup returns null or an empty path. The fallback returns an
     * empty string rather than null when it finds nothing, so callers should test the result with
     * TextUtils.isEmpty.
     */
    public static String getExternalStorage(Context context) {
        String path = getStoragePath(context, Type.EXTERNAL_STORAGE);
        if(TextUtils.isEmpty(path))
        {
            path = getStoragePath2(context,Type.EXTERNAL_STORAGE);
        }
        return path;
    }

    public static String getUSBStorage(Context context) {
        String path = getStoragePath(context, Type.USB_STORAGE);
        if(TextUtils.isEmpty(path))
        {
            path = getStoragePath2(context,Type.USB_STORAGE);
        }
        return path;
    }


    /**
     * Checks only that the node exists; it does not test whether the card is mounted or readable.
     */
    public static boolean DVRCardExist() {
        File file = new File(DVRCARD_PATH);
        return file.exists();
    }

    //android7.0 以上方法
    public static String getStoragePath2(Context context, Type type) {
        // Returned unchanged when nothing matches or when the SDK is below N.
        String externalSDCardPath = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
                Class<?> volumeClass = Class.forName("android.os.storage.StorageVolume");
                // Both methods are found with getDeclaredMethod and made accessible, so reflection
                // can invoke them whatever their visibility.
                Method getPath = volumeClass.getDeclaredMethod("getPath");
                Method isRemovable = volumeClass.getDeclaredMethod("isRemovable");
                Method getDescription = volumeClass.getMethod("getDescription", Context.class);
                getPath.setAccessible(true);
                isRemovable.setAccessible(true);

                for (int i = 0; i < storageVolumes.size(); i++) {
                    StorageVolume storageVolume = storageVolumes.get(i);
                    String path = (String) getPath.invoke(storageVolume);
                    Boolean isRemove = (Boolean) isRemovable.invoke(storageVolume);
                    String description = (String) getDescription.invoke(storageVolume, context);

                    CLog.d(TAG , "[getStoragePath] description:" + description + "  path:" + path);
                    // Only removable volumes count. A description containing "SD" but not "DVR"
                    // selects EXTERNAL_STORAGE, one with neither "SD" nor "DVR" selects
                    // USB_STORAGE, and "DVR" rules a volume out of both; for example, "SD card" is
                    // external and "USB drive" is USB. The loop never breaks, so the last matching
                    // volume wins, and an exception partway through keeps whatever path was
                    // matched before it.
                    if (isRemove) {
                        if (type == Type.USB_STORAGE && !description.contains("SD") && !description.contains("DVR")) {
                            externalSDCardPath = path;
                        }
                        if (type == Type.EXTERNAL_STORAGE && description.contains("SD") && !description.contains("DVR")) {
                            externalSDCardPath = path;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CLog.d(TAG , "[getStoragePath] type:" + type + "  externalSDCardPath:" + externalSDCardPath);
        return externalSDCardPath;
    }
}
