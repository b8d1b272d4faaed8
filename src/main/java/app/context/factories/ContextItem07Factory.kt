/*
 * Builds a new ContextItem07 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem07Factory: (Context) -> ContextItem07 {
    override fun invoke(ctx: Context): ContextItem07 = ContextItem07(ctx)
}
