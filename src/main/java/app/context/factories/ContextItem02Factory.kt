/*
 * Builds a new ContextItem02 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem02Factory: (Context) -> ContextItem02 {
    override fun invoke(ctx: Context): ContextItem02 = ContextItem02(ctx)
}
