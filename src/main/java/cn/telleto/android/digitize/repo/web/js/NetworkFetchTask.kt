/*
 * Forwards an action name and argument to the network repo and returns its result unchanged.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.repo.network.NetworkApiRepo

private class NetworkFetchTask(private val name: String, private val argument: String) {

  fun invoke(): Any? {
    return NetworkApiRepo.instance.requestAction(name, argument)
  }

}
