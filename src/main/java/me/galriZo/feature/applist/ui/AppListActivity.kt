package me.galriZo.feature.applist.ui

import me.galriZo.core.base.BaseActivity

// Placeholder until branch applist2 brings the app picker in: take applist2's file on merge.
class AppListActivity : BaseActivity()
