// Stand-in for the fentavio Storyly SDK's story layer under the names that its layer presenter
// files use: one class with com.fentavio.storyly.data.StorylyLayerItem.
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

internal typealias LayerItem = StorylyLayerItem

internal typealias LayerData = StorylyLayerItem
