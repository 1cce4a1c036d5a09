package com.example.chatgpt.chat.ui

// Names the listener classes use for callbacks that the fragments define.

/** Shows the copy and share controls once the answer is typed out. */
typealias SetUiAnimationListener = ProgressChatFragment.AnimationListener

/** Yes on the regenerate prompt: back to the prompt's screen to ask again. */
typealias RegenerateDialogClickListener = DynamicChatClickListener

/** The answer to the draft's delete prompt. */
internal typealias DraftDeleteCallback = DeleteResultCallback

/** The fixed prompt's Go, once the free-use limit is known. */
typealias GenerateReplyCallback = StaticChatFragment.ReplyCallback
