/*
 * Moves a view along a circular arc of the given radius, sweeping angle degrees over the run of
 * the animation. With the default values it traces a full 360-degree circle of radius 30 pixels.
 */
package com.sylaza.forum.wedgit;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 沿圆周平移的动画
 */
public class CircleTranslateAnimation extends Animation {

    public int radius = 30;    //半径

    public int angle = 360;

    public CircleTranslateAnimation() {
    }

    public CircleTranslateAnimation(int radius, int angle) {
        this.radius = radius;
        this.angle = angle;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // interpolatedTime runs from 0 to 1, so the angle in radians goes from 0 to angle·π/180.
        // At time 0 the offset is (radius, 0), not the origin.
        int x = (int) (radius * Math.cos(angle * Math.PI * interpolatedTime / 180));// x坐标
        int y = (int) (radius * Math.sin(angle * Math.PI * interpolatedTime / 180));// y坐标
        // setTranslate replaces the whole matrix and does not add to it.
        transformation.getMatrix().setTranslate(x, y);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }


}
