/**
 * Marks the color package as independent of Minecraft and stable since 1.0.41.
 */
@MinecraftIndependentFeature
@APIStatus(Status = APIStatus.Status.STABLE, Since = "1.0.41")
package com.github.ixvivan.basemodslib.utils.color;

import com.github.ixvivan.basemodslib.utils.annotations.APIStatus;
import com.github.ixvivan.basemodslib.utils.annotations.MinecraftIndependentFeature;
