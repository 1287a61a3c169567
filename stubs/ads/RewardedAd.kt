/*
 * Stand-in for the rewarded-ad service: there is no ad network here. load() hands over an ad on
 * the main thread's next turn, and show() grants the reward at once, as a watched ad would.
 */
package ads

import android.os.Handler
import android.os.Looper

class RewardedAd private constructor() {
    fun show(onReward: () -> Unit) {
        onReward()
    }

    companion object {
        fun load(onLoaded: (RewardedAd) -> Unit) {
            Handler(Looper.getMainLooper()).post { onLoaded(RewardedAd()) }
        }
    }
}
