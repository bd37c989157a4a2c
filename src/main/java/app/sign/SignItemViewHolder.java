/*
 * Keeps a row's SignRowBinding and passes its root view to ItemHolder, so binds reach the child
 * views without searching for them again.
 */
package app.sign;

import databinding.SignRowBinding;

import recycler.ItemHolder;

public final class SignItemViewHolder extends ItemHolder {
    public final SignRowBinding binding;

    public SignItemViewHolder(SignRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
