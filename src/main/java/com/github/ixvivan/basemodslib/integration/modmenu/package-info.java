/**
 * Tags the whole mod-menu integration package with the ClientOnlyEnvironment annotation.
 */
@ClientOnlyEnvironment
package com.github.ixvivan.basemodslib.integration.modmenu;

import com.github.ixvivan.basemodslib.ClientOnlyEnvironment;
