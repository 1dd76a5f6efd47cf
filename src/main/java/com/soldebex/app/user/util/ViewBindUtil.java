package com.soldebex.app.user.util;

import android.view.View;

import java.lang.reflect.Field;

import butterknife.BindView;

/**
 * Binds the view fields declared in the target's class from a root view: a field annotated with
 * {@link BindView} takes the view of that id, any other view field the view whose id has the
 * field's name. Fields with no matching view keep their value.
 */
public class ViewBindUtil {

    public static void bindViews(Object target, View root) {
        // Only fields declared by the target's own class are bound; fields inherited from
        // superclasses are not.
        for (Field field : target.getClass().getDeclaredFields()) {
            if (!View.class.isAssignableFrom(field.getType())) {
                continue;
            }
            int id;
            BindView bindView = field.getAnnotation(BindView.class);
            if (bindView != null) {
                id = bindView.value();
            } else {
                // getIdentifier gives 0 when no id has the field's name.
                id = root.getResources().getIdentifier(field.getName(), "id", root.getContext().getPackageName());
            }
            if (id == 0) {
                continue;
            }
            View view = root.findViewById(id);
            // A view of another type is skipped instead of failing in field.set.
            if (view == null || !field.getType().isInstance(view)) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(target, view);
            } catch (IllegalAccessException e) {
                // Rethrown unchecked, so callers need no handler.
                throw new IllegalStateException(e);
            }
        }
    }
}
