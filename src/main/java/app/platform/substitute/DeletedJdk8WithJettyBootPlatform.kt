/*
 * Removes OkHttp's Jdk8WithJettyBootPlatform class from the GraalVM native image.
 */
package app.platform.substitute

import com.oracle.svm.core.annotate.Delete
import com.oracle.svm.core.annotate.TargetClass

@Delete
@TargetClass(okhttp3.internal.platform.Jdk8WithJettyBootPlatform::class)
class DeletedJdk8WithJettyBootPlatform
