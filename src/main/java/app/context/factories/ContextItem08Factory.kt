/*
 * Builds a new ContextItem08 from the given Context on each call.
 */
package app.context.factories

import android.content.Context

internal object ContextItem08Factory: (Context) -> ContextItem08 {
    override fun invoke(ctx: Context): ContextItem08 = ContextItem08(ctx)
}
