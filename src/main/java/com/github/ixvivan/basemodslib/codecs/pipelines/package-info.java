/**
 * Package annotations marking the pipelines as Minecraft-independent and stable; the NBT classes
 * carry their own Minecraft-dependent marker.
 */
@MinecraftIndependentFeature
@APIStatus(Status = APIStatus.Status.STABLE, Since = "1.0.42-beta9")
package com.github.ixvivan.basemodslib.codecs.pipelines;

import com.github.ixvivan.basemodslib.utils.annotations.APIStatus;
import com.github.ixvivan.basemodslib.utils.annotations.MinecraftIndependentFeature;
