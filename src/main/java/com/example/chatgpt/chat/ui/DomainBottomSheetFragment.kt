package com.example.chatgpt.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.appsrc.utils.LoginType
import com.example.chatgpt.databinding.FragmentDomainBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Reports the tapped option as an index: 0 to 12 for the login cards, 13 for share, 14 for cancel.
 * The callback is a constructor argument; a sheet the framework recreates through the no-argument
 * constructor has none, so any option there only closes it.
 */
class DomainBottomSheetFragment(
    private var onOptionSelected: (Int) -> Unit
) : BottomSheetDialogFragment() {

    constructor() : this({}) {
        onOptionSelected = { dismiss() }
    }

    private var _binding: FragmentDomainBottomSheetBinding? = null
    /**
     * Throws if read while _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate using view binding, reusing an existing binding
        if (_binding == null) {
            _binding =
                FragmentDomainBottomSheetBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early, rather than throwing, when no binding exists.
        val binding = _binding ?: return

        // Click listeners for each option card
        binding.exchangeLogin.setOnClickListener {
            onOptionSelected(0)
        }
        binding.protonMailLogin.setOnClickListener {
            onOptionSelected(1)
        }

        binding.aoiMailLogin.setOnClickListener { onOptionSelected(2) }
        binding.mailChampLogin.setOnClickListener { onOptionSelected(3) }

        binding.zohoMailLogin.setOnClickListener {
            onOptionSelected(4)
        }

        binding.yendexMailLogin.setOnClickListener {
            onOptionSelected(5)
        }

        binding.gmxMailLogin.setOnClickListener { onOptionSelected(6) }

        binding.yahooLogin.setOnClickListener {
            onOptionSelected(7)
        }

        binding.gmailLogin.setOnClickListener {
            onOptionSelected(8)
        }

        binding.outlookLogin.setOnClickListener {
            onOptionSelected(9)
        }

        binding.microsoftLogin.setOnClickListener {
            onOptionSelected(10)
        }

        binding.mailComLogin.setOnClickListener { onOptionSelected(11) }

        binding.icloudMailLogin.setOnClickListener {
            onOptionSelected(12)
        }

        binding.shareOnOtherApp.setOnClickListener {
            onOptionSelected(13)
        }

        // Cancel only reports its index. Nothing here dismisses the sheet.
        binding.cancelButton.setOnClickListener {
            onOptionSelected(14)
        }
    }

    /** A provider picked by its LoginType reports that provider's option index. */
    fun onOptionSelected(loginType: LoginType) {
        onOptionSelected(SHEET_LOGIN_TYPES.indexOf(loginType))
    }

    companion object {
        /**
         * Equals the index sent by the first option card.
         */
        const val DEFAULT_INDEX = 0
    }
}
