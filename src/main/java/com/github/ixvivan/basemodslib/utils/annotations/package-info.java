/**
 * Marks the whole annotations package as Minecraft-independent and stable from its stated version.
 */
@MinecraftIndependentFeature
@APIStatus(Status = APIStatus.Status.STABLE, Since = "1.0.33")
package com.github.ixvivan.basemodslib.utils.annotations;
