/*
 * Builds two constants when the class is loaded: a package name for kotlin.suspend, and a class id
 * that pairs package yl4.m with the identifier suspend, which is checked for null first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SuspendNames {
    public static final sp suspendClassId;
    public static final hc2 suspendPackage;

    static {
        Object unused = hc2.b;
        suspendPackage = new hc2("kotlin.suspend");
        hc2 packageName = yl4.m;
        oi3 name = oi3.i("suspend");
        Intrinsics.checkNotNullExpressionValue(name, "identifier(\"suspend\")");
        suspendClassId = new sp(packageName, name);
    }
}
