/*
 * Copies a shader's local matrix, lets the block edit it, then writes it back.
 */
package app.shader

import android.graphics.Matrix
import android.graphics.Shader

inline fun Shader.editLocalMatrix(block: (Matrix) -> Unit) {
    val matrix = Matrix()
    getLocalMatrix(matrix)
    block(matrix)
    setLocalMatrix(matrix)
}
