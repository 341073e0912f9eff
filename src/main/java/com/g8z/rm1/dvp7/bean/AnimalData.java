/*
 * Plain holder pairing an AnimationDrawable with a name string; each getter returns whatever its
 * setter last stored, and both fields stay null until set.
 */
package com.g8z.rm1.dvp7.bean;

import android.graphics.drawable.AnimationDrawable;

/**
 * A built frame animation and the template name it belongs to.
 */
public class AnimalData {
    private AnimationDrawable animationDrawable;
    private String string;

    public AnimationDrawable getAnimationDrawable() {
        return animationDrawable;
    }

    public void setAnimationDrawable(AnimationDrawable animationDrawable) {
        this.animationDrawable = animationDrawable;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
