/**
 * Applies the PackageIsDotNetNamespace annotation to the whole System.CodeDom.Compiler package.
 */
@PackageIsDotNetNamespace
package com.github.ixvivan.DotNetLayer.System.CodeDom.Compiler;

import com.github.ixvivan.DotNetLayer.PackageIsDotNetNamespace;
