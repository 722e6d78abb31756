package com.zaldanor.android.picturexx.util;

import android.graphics.PointF;

public class ChartUtils {

    /**
     * 计算扇形终点XY坐标
     * @param cx X轴圆心轴
     * @param cy Y轴圆心轴
     * @param radius 半径
     * @param arc 角度
     * @param startAngle 起始角度
     * @return 终点坐标
     */
    public static PointF calcArcEndPointXY(float cx, float cy, float radius, float arc, float startAngle) {
        // The end angle is folded back below 360 for non-negative sums, e.g. arc 270 + start 135 =
        // 405, which becomes 45.
        return calcArcEndPointXY(cx, cy, radius, (arc + startAngle) % 360);
    }

    /**
     * 计算扇形终点XY坐标
     * @param cx X轴圆心轴
     * @param cy Y轴圆心轴
     * @param radius 半径
     * @param cirAngle 终点角度
     * @return 终点坐标
     */
    public static PointF calcArcEndPointXY(float cx, float cy, float radius, float cirAngle) {
        // Angles run clockwise from the +X axis in screen coordinates, where y grows downward, so
        // 90 points straight down (cy + radius). Every branch gives cx + r·cos, cy + r·sin of the
        // full angle, and the exact 90/180/270 cases avoid rounding error from cos and sin.
        float posX = cx;
        float posY = cy;
        //cos/sin默认是弧度,就是将360°分成2π份,2*PI()是一周
        float a1 = (float) (cirAngle * Math.PI / 180.0);
        //0-90 第四象限
        if (cirAngle < 90) {
            posX += radius * (float) Math.cos(a1);
            posY += radius * (float) Math.sin(a1);
        } else if (cirAngle == 90) { //x坐标不变，y坐标增加半径长度
            posX = cx;
            posY = cy + radius;
        } else if (cirAngle > 90 && cirAngle < 180) { //第三象限
            a1 = (float) ((180 - cirAngle) * Math.PI / 180.0);
            posX -= radius * (float) Math.cos(a1);
            posY += radius * (float) Math.sin(a1);
        } else if (cirAngle == 180) { //x坐标减小半径 ，y坐标不变
            posX = cx - radius;
            posY = cy;
        } else if (cirAngle > 180 && cirAngle < 270) { //第二象限
            a1 = (float) ((cirAngle - 180) * Math.PI / 180.0);
            posX -= radius * (float) Math.cos(a1);
            posY -= radius * (float) Math.sin(a1);
        } else if (cirAngle == 270) { //x坐标不变，y坐标减小半径
            posX = cx;
            posY = cy - radius;
        } else { //第一象限(270-360)
            a1 = (float) ((360 - cirAngle) * Math.PI / 180.0);
            posX += radius * (float) Math.cos(a1);
            posY -= radius * (float) Math.sin(a1);
        }


        return new PointF(posX, posY);
    }
}
