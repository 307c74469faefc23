/*
 * Copies field values by reflection from source to target wherever the target has a field with the
 * same name whose type can hold the source value.
 */
package com.fenlalor.pcn.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 把 source 中与 target 同名同类型的字段值复制到 target (如 FriendInfo 与 UserInfo 互转)
 */
public class CopyPropertiesUtil {

    public static void copyProperties(Object source, Object target) {
        // Only fields declared directly on each class are seen, so inherited fields are not
        // copied.
        for (Field from : source.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(from.getModifiers())) {
                continue;
            }
            try {
                // A name the target lacks throws NoSuchFieldException, which is caught below, and
                // that field is skipped.
                Field to = target.getClass().getDeclaredField(from.getName());
                // Static and final target fields are skipped, and so are types that cannot accept
                // the source type.
                if (Modifier.isStatic(to.getModifiers()) || Modifier.isFinal(to.getModifiers())
                        || !to.getType().isAssignableFrom(from.getType())) {
                    continue;
                }
                from.setAccessible(true);
                to.setAccessible(true);
                to.set(target, from.get(source));
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
            }
        }
    }
}
