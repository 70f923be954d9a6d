/**
 * Annotates the mod-information package as stable API and as not depending on Minecraft.
 */
@MinecraftIndependentFeature
@APIStatus(Status = APIStatus.Status.STABLE, Since = "1.0.42-beta8")
package com.github.ixvivan.basemodslib.mods.information;

import com.github.ixvivan.basemodslib.utils.annotations.APIStatus;
import com.github.ixvivan.basemodslib.utils.annotations.MinecraftIndependentFeature;
