package com.github.ixvivan.basemodslib.utils.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Basically the inverse of {@link MinecraftDependentFeature}, it states that the Feature is available even without Minecraft being present on the computer.
 * As such, you can be sure that this will be the only annotation marker present for such libs.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE, ElementType.PACKAGE})
@APIStatus(Status = APIStatus.Status.STABLE, Since = "1.0.39")
public @interface MinecraftIndependentFeature 
{
}
