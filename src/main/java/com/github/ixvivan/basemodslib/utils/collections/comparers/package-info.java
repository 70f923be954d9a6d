/**
 * Declares the comparers package stable and usable without Minecraft, with its Since version
 * recorded package-wide.
 */
@MinecraftIndependentFeature
@APIStatus(Status = APIStatus.Status.STABLE, Since = "1.0.37")
package com.github.ixvivan.basemodslib.utils.collections.comparers;

import com.github.ixvivan.basemodslib.utils.annotations.APIStatus;
import com.github.ixvivan.basemodslib.utils.annotations.MinecraftIndependentFeature;
