package com.teltarel.physics11.data

import com.teltarel.physics11.data.models.Exercice

/**
 * The course's content: its chapters, each chapter's solution entries (PDFs under assets, keyed by
 * chapter id) and the drawer's rows, whose titles NavigationFragment matches.
 */
object DataSource {
    val exercices: List<Exercice> = listOf(
        "Physical World", "Units and Measurement", "Motion in a Straight Line", "Motion in a Plane",
        "Laws of Motion", "Work, Energy and Power", "System of Particles and Rotational Motion",
        "Gravitation", "Mechanical Properties of Solids", "Mechanical Properties of Fluids",
        "Thermal Properties of Matter", "Thermodynamics", "Kinetic Theory", "Oscillations", "Waves"
    ).mapIndexed { index, name -> Exercice(index + 1, name) }

    val subExercices: Map<Int, List<Exercice>> = exercices.associate { chapter ->
        val id = chapter.exerciceId
        id to listOf(
            Exercice(1, "Intext Questions", "chapter$id/intext.pdf"),
            Exercice(2, "Exercise Questions", "chapter$id/exercise.pdf")
        )
    }

    val categories: List<Category> = listOf(
        "Biology Solution", "Maths Solution", "Chemistry Solution", "Share App",
        "Rate App", "Contact Us", "More Apps", "Privacy Policy"
    ).map { Category(it) }
}
