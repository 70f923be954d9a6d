/**
 * Tags the whole package with the PackageIsDotNetNamespace marker annotation.
 */
@PackageIsDotNetNamespace
package com.github.ixvivan.DotNetLayer.System.ComponentModel;

import com.github.ixvivan.DotNetLayer.PackageIsDotNetNamespace;
