/**
 * Tags the projection helpers package with an INTERNAL status through the APIStatus annotation.
 */
@APIStatus(Status = APIStatus.Status.INTERNAL)
package com.github.ixvivan.basemodslib.utils.collections.helpers.projections;

import com.github.ixvivan.basemodslib.utils.annotations.APIStatus;
