/**
 * Declares the collections package stable and usable without Minecraft, with its Since version
 * recorded package-wide.
 */
@MinecraftIndependentFeature
@APIStatus(Status = APIStatus.Status.STABLE, Since = "1.0.17")
package com.github.ixvivan.basemodslib.utils.collections;

import com.github.ixvivan.basemodslib.utils.annotations.APIStatus;
import com.github.ixvivan.basemodslib.utils.annotations.MinecraftIndependentFeature;
