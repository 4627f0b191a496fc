package com.tiger.cmp;

import android.app.Service;

/**
 * Stand-in for the base Service of an unidentified keep-alive SDK ({@code com.tiger.cmp}) that
 * FMService extends. FMService only overrides the plain Service callbacks and calls their super
 * methods, so the stand-in adds nothing to {@link Service}.
 */
public abstract class DBaseService extends Service {
}
