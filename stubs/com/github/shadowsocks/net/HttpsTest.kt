// Stand-in for the service library's connection tester: the view model that StatsBar obtains, with no test.
package com.github.shadowsocks.net

import androidx.lifecycle.ViewModel

class HttpsTest : ViewModel()
