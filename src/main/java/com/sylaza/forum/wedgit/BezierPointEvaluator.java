/*
 * Interpolates a Point along a quadratic Bezier curve from the start value to the end value,
 * bending toward the shared controlPoint, for use with a value animator.
 */
package com.sylaza.forum.wedgit;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * 贝塞尔评估器
 */
public class BezierPointEvaluator implements TypeEvaluator<Point> {

    public Point controlPoint;

    public BezierPointEvaluator(Point controlPoint) {
        this.controlPoint = controlPoint;
    }

    /**
     * At t = 0.5 the weights are 0.25, 0.5 and 0.25, so x values 0, 100 and 200 give x = 100. Both
     * coordinates are truncated to int.
     */
    @Override
    public Point evaluate(float t, Point p0, Point p1) {
        //二阶贝赛尔平滑曲线
        int x = (int) (Math.pow(1 - t, 2) * p0.x + 2 * t * (1 - t) * controlPoint.x + Math.pow(t, 2) * p1.x);
        int y = (int) (Math.pow(1 - t, 2) * p0.y + 2 * t * (1 - t) * controlPoint.y + Math.pow(t, 2) * p1.y);
        return new Point(x, y);
    }

}
