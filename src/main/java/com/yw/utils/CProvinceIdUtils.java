/*
 * Holds a fixed table of regions, each with a numeric id, a full name and a one-character short
 * name, and looks entries up by id or by short name. Both lookups scan Province.values() in
 * declaration order. They return null when nothing matches, so callers must check the result for
 * null.
 */
package com.yw.utils;

public class CProvinceIdUtils {

    public enum Province {
        BeiJing(11, "北京市", "京"),
        TianJin(12, "天津市", "津"),
        ShangHai(31, "上海市", "沪"),
        ChongQing(50, "重庆市", "渝"),
        HeBei(13, "河北省", "冀"),
        HeNan(41, "河南省", "豫"),
        YunNan(53, "云南省", "云"),
        LiaoNing(21, "辽宁省", "辽"),
        HeiLongJiang(23, "黑龙江省", "黑"),
        HuNan(43, "湖南省", "湘"),
        AnHui(34, "安徽省", "皖"),
        ShanDong(37, "山东省", "鲁"),
        XinJiangWeiWuEr(65, "新疆维吾尔", "新"),
        JiangSu(32, "江苏省", "苏"),
        ZheJiang(33, "浙江省", "浙"),
        JiangXi(36, "江西省", "赣"),
        HuBei(42, "湖北省", "鄂"),
        GuangXiZhuangZu(45, "广西壮族", "桂"),
        GanSu(62, "甘肃省", "甘"),
        ShanXi(14, "山西省", "晋"),
        NeiMengGu(15, "内蒙古", "蒙"),
        ShaanXi(61, "陕西省", "陕"),
        JiLin(22, "吉林省", "吉"),
        FuJian(35, "福建省", "闽"),
        GuiZhou(52, "贵州省", "贵"),
        GuangDong(44, "广东省", "粤"),
        QingHai(63, "青海省", "青"),
        XiZang(54, "西藏", "藏"),
        SiChuan(51, "四川省", "川"),
        NingXiaHuiZu(64, "宁夏回族", "宁"),
        HaiNan(46, "海南省", "琼"),
        /**
         * These last two entries use ids 1000 and 1001 and are named as demo and test entries; the
         * same lookups find them like any other entry.
         */
        YanShi(1000, "演示专用", "演"),
        CeShi(1001, "测试", "测");

        private int id;
        private String cityName;
        /**
         * Holds the one-character short form, which is the key getProvinceByNiceName matches on.
         */
        private String niceName;

        Province(int id, String cityName, String niceName) {
            this.id = id;
            this.cityName = cityName;
            this.niceName = niceName;
        }

        public int getId() {
            return id;
        }

        public String getCityName() {
            return cityName;
        }

        public String getNiceName() {
            return niceName;
        }

    }


    public static Province getProvinceById(int id) {
        Province[] provinces = Province.values();

        for (Province pr : provinces) {
            // Ids are distinct across the table, so the first match is the only one; for example
            // 44 returns GuangDong.
            if (pr.getId() == id) {
                return pr;
            }
        }

        return null;
    }

    public static Province getProvinceByNiceName(String niceName) {
        Province[] provinces = Province.values();

        for (Province pr : provinces) {
            // equals is called on the stored name, so a null argument simply matches nothing and
            // the method returns null; "粤" returns GuangDong.
            if (pr.getNiceName().equals(niceName)) {
                return pr;
            }
        }

        return null;
    }
}
