/*
 * Pins down table lookups and rule checks by example values. Unknown or null inputs are expected
 * to give a neutral result of 0, null, empty or "#" rather than throw. The version check is the
 * exception: it throws IllegalArgumentException on a mismatch.
 */
package com.yw.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The table and rule helpers: digest, plate colours, phone check, pinyin, provinces, version check
 * and the MethodKey table.
 */
@RunWith(RobolectricTestRunner.class)
public class LookupUtilsTest {

    @Test
    public void sha256GivesTheDigestAndEmptyForEmptyInput() {
        byte[] digest = CSha256Utils.decode("abc");
        assertEquals(32, digest.length);
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                String.format("%064x", new BigInteger(1, digest)));
        // Empty input gives an empty array rather than a 32-byte digest.
        assertEquals(0, CSha256Utils.decode("").length);
    }

    @Test
    public void plateColourByName() {
        assertEquals(1, CPlateColorUtils.getPlateColorIdByName("蓝色"));
        assertEquals(9, CPlateColorUtils.getPlateColorIdByName("红色"));
        assertEquals(0, CPlateColorUtils.getPlateColorIdByName(null));
    }

    @Test
    public void phoneIsValidUnlessBlankOrAllZeros() {
        assertTrue(CPhoneUtils.isValidPhone("13800138000"));
        assertFalse(CPhoneUtils.isValidPhone("000"));
        assertFalse(CPhoneUtils.isValidPhone("   "));
        assertFalse(CPhoneUtils.isValidPhone(null));
    }

    @Test
    public void pinyinGivesOneKeyPerCharacter() {
        // Entries follow the input one for one. The leading 'a' gives A, the Chinese character
        // gives its pinyin in capitals, and the space and the digit each give #.
        assertEquals(Arrays.asList("A", "ZHANG", "#", "#"), CPinyinUtils.getPinyin("a张 1"));
        // Only a first letter keeps its key.
        assertEquals(Arrays.asList("B", "#"), CPinyinUtils.getPinyin("bc"));
        // null still gives a single # entry rather than an empty list.
        assertEquals(Arrays.asList("#"), CPinyinUtils.getPinyin(null));
    }

    @Test
    public void provinceByIdAndByPlateAbbreviation() {
        assertEquals(CProvinceIdUtils.Province.GuangDong, CProvinceIdUtils.getProvinceById(44));
        // The one-character plate abbreviation also finds a Province, whose getCityName gives the
        // full name.
        assertEquals("广东省", CProvinceIdUtils.getProvinceByNiceName("粤").getCityName());
        assertNull(CProvinceIdUtils.getProvinceById(99));
        assertNull(CProvinceIdUtils.getProvinceByNiceName(null));
    }

    @Test
    public void versionMatchPassesAndMismatchThrows() {
        CheckVersionUtil.checkVersionMatch("car_wuhan_1.0", "武汉服务");
        CheckVersionUtil.checkVersionMatch("car_sz_1.0", "深圳服务");
        // A pair passes when the version's tag agrees with the service name; the untagged version
        // goes with a name outside the two tagged services.
        CheckVersionUtil.checkVersionMatch("car_1.0", "其他");
        // A "gj" version is not checked at all.
        CheckVersionUtil.checkVersionMatch("car_gj_1.0", "武汉服务");
        // Mismatches in both directions throw: a tagged version with the wrong name, and an
        // untagged version with a name that needs a tag.
        assertThrows(IllegalArgumentException.class, () -> CheckVersionUtil.checkVersionMatch("car_1.0", "武汉服务"));
        assertThrows(IllegalArgumentException.class, () -> CheckVersionUtil.checkVersionMatch("car_wuhan_1.0", "深圳服务"));
        assertThrows(IllegalArgumentException.class, () -> CheckVersionUtil.checkVersionMatch("car_1.0", "深圳服务"));
        assertThrows(IllegalArgumentException.class, () -> CheckVersionUtil.checkVersionMatch("car_sz_1.0", "其他"));
    }

    @Test
    public void methodKeyLookupAndGroups() {
        assertEquals(MethodKey.getSerialNum, MethodKey.valueOf(10009));
        assertEquals(MethodKey.onBtOpenStatus, MethodKey.valueOf(40307));
        assertNull(MethodKey.valueOf(10002));

        int[] core = MethodKey.getCoreServiceKeys();
        Arrays.sort(core);
        // 24 sorted core keys running from 10001 to 10026 leave two ids in that range unused,
        // 10002 among them.
        assertEquals(24, core.length);
        assertEquals(10001, core[0]);
        assertEquals(10026, core[23]);

        int[] video = MethodKey.getVideoKeys();
        Arrays.sort(video);
        // Sorting first keeps the check independent of the order getVideoKeys returns.
        assertArrayEquals(new int[]{20002, 20003, 20004, 20006, 20007, 20009, 20011, 20120, 20130, 20132}, video);
    }

    @Test
    public void methodKeyIdsAreUnique() {
        Set<Integer> ids = new HashSet<>();
        for (MethodKey key : MethodKey.values()) {
            // Set.add gives false on a repeat, so the failure message names the key that reuses an
            // id.
            assertTrue(key + " repeats id " + key.getId(), ids.add(key.getId()));
        }
    }
}
