/**
 * Tags the message classes package with a stable API status and a game-version dependency
 * annotation.
 */
@MinecraftDependentFeature(SupportedVersions = "26.1.2")
@APIStatus(Status = APIStatus.Status.STABLE, Since = "1.0.40-beta7")
package com.github.ixvivan.basemodslib.mods.reporting.messages;

import com.github.ixvivan.basemodslib.utils.annotations.APIStatus;
import com.github.ixvivan.basemodslib.utils.annotations.MinecraftDependentFeature;
