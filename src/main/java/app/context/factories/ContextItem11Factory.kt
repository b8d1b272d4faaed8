/*
 * Builds a new ContextItem11 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem11Factory: (Context) -> ContextItem11 {
    override fun invoke(ctx: Context): ContextItem11 = ContextItem11(ctx)
}
