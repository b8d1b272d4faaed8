/*
 * Builds a new ContextItem03 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem03Factory: (Context) -> ContextItem03 {
    override fun invoke(ctx: Context): ContextItem03 = ContextItem03(ctx)
}
