/*
 * Fills the view fields of an activity by reflection. get wraps the activity, and inject walks the
 * fields declared on its runtime class, finds each one tagged ViewById, looks the id up with
 * findViewById and assigns the result. inject throws IllegalStateException when a lookup returns
 * null, so it has to run once the layout holding those ids is in place.
 */
package com.brisalor.user.util;

import android.app.Activity;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public class ViewUtils {
    private final Activity mActivity;

    private ViewUtils(Activity activity) {
        mActivity = activity;
    }

    public static ViewUtils get(Activity activity) {
        return new ViewUtils(activity);
    }

    public void inject() {
        // getDeclaredFields returns only fields declared on the activity's own class, so tagged
        // fields inherited from a superclass are not filled.
        for (Field field : mActivity.getClass().getDeclaredFields()) {
            for (Annotation annotation : field.getAnnotations()) {
                if (annotation.annotationType().equals(ViewById.class)) {
                    try {
                        final Class<?> fieldType = field.getType();
                        final int id = ViewById.class.cast(annotation).value();
                        field.setAccessible(true);
                        // Class.cast passes null through, so the null check below still applies. A
                        // view of the wrong type throws ClassCastException, which this catch does
                        // not handle.
                        final Object view = fieldType.cast(mActivity.findViewById(id));
                        if (view == null) {
                            throw new IllegalStateException("findViewById("+ id +") gave null for "+ field +", can't inject");
                        }
                        field.set(mActivity, view);
                        field.setAccessible(false);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
