/*
 * Builds a new ContextItem04 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem04Factory: (Context) -> ContextItem04 {
    override fun invoke(ctx: Context): ContextItem04 = ContextItem04(ctx)
}
