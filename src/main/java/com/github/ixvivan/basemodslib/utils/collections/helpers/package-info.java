/**
 * Marks the helpers package internal, leaving the default Since version in place.
 */
@APIStatus(Status = APIStatus.Status.INTERNAL)
package com.github.ixvivan.basemodslib.utils.collections.helpers;

import com.github.ixvivan.basemodslib.utils.annotations.APIStatus;
