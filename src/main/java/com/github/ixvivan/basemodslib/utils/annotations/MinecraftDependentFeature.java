package com.github.ixvivan.basemodslib.utils.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used for features of the library that directly depend on Minecraft.
 * Such classes/objects <b>are Public API</b> but there is no guarantee that they will always exist.
 * External code must only select the Minecraft-dependent portions of code at runtime and with triggers explicitly specified about its necessity.
 * (Such specified triggers will not use the Minecraft-dependent portions of code at all, they must bypass them.)<br/>
 * <br/>
 * Just to repeat something already stated, {@link APIStatus} will not modify what can be used by the external code,
 * it is used to just state what is going to be supported/deprecated/both.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE, ElementType.PACKAGE})
@APIStatus(Status = APIStatus.Status.STABLE, Since = "1.0.39")
public @interface MinecraftDependentFeature
{

    /**
     * If present, specifies what are the versions this feature is recommended to run on.
     * But that is not restrictive nor a limitation of the feature.
     * You still will have access on all supported versions of the library that utilize the feature.
     */
    String[] SupportedVersions() default {};

}
