/*
 * Computes the great-circle distance in metres between two coordinates with the haversine formula,
 * rounded to four decimal places.
 */
package cn.rentafen.kuaixiyi.util;

public class DistanceUtil {


	/**
     * 求出两点之间的距离
     */
    public static double calculateDistance(double lng1,double lat1,double lng2,double lat2){
        double a, b, R;
        R = 6378137; // 地球半径
        // The arguments come longitude first, as (lng1, lat1, lng2, lat2); only the latitudes and
        // the longitude difference are converted to radians.
        lat1 = lat1 * Math.PI / 180.0;
        lat2 = lat2 * Math.PI / 180.0;
        a = lat1 - lat2;
        b = (lng1 - lng2) * Math.PI / 180.0;
        double d;
        double sa2, sb2;
        sa2 = Math.sin(a / 2.0);

        sb2 = Math.sin(b / 2.0);
        d = 2* R* Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1) * Math.cos(lat2)* sb2 * sb2));
        // Rounds to four decimals: for example, 1234.56789 becomes round(12345678.9) = 12345679,
        // which is then divided back to 1234.5679.
        return Math.round(d*10000)/10000.0;
    }
}
