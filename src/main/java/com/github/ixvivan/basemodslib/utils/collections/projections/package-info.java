/**
 * Marks the collections projections package as independent of Minecraft and stable since 1.0.35.
 */
@MinecraftIndependentFeature
@APIStatus(Status = APIStatus.Status.STABLE, Since = "1.0.35")
package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.basemodslib.utils.annotations.APIStatus;
import com.github.ixvivan.basemodslib.utils.annotations.MinecraftIndependentFeature;
