/*
 * Wraps a RankingRowBinding and hands its root to ItemHolder, so onBindViewHolder can use the
 * bound views directly.
 */
package app.sign;

import databinding.RankingRowBinding;

import recycler.ItemHolder;

public final class SignRankingViewHolder extends ItemHolder {
    public final RankingRowBinding binding;
    public SignRankingViewHolder(RankingRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
