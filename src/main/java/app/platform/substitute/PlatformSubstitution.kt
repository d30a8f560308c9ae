package app.platform.substitute

import com.oracle.svm.core.annotate.Substitute
import com.oracle.svm.core.annotate.TargetClass
import okhttp3.internal.platform.Jdk9Platform
import okhttp3.internal.platform.Platform

/**
 * Replaces the target's method body; the !! throws if the lookup yields null.
 */
@TargetClass(Platform.Companion::class)
class PlatformSubstitution {
    // The name has to match the substituted method of the target class.
    @Substitute
    fun findPlatform(): Platform = Jdk9Platform.Companion.buildIfSupported()!!
}
